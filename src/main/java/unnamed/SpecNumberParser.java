/*
 * Reads the digit runs inside layout specs. The first array element is always the stop index, so
 * callers resume parsing from there.
 */
package unnamed;

public final class SpecNumberParser {
    private SpecNumberParser() {
    }

    /**
     * Starts one past index, and a '-' switches to the second number. "100-200" gives [end, 100,
     * 200], "80" gives [end, 80], and no digits gives [end].
     */
    public static int[] parseNumbers(char[] spec, int index) {
        int oldIndex = ++index;
        int numIndex = 0;
        String[] nums = {"", ""};

        while (index < spec.length && ((spec[index] >= '0' && spec[index] <= '9') || spec[index] == '-')) {
            // we have `-number`
            if (spec[index] == '-') {
                numIndex++;
            }
            else {
                nums[numIndex] = nums[numIndex] + spec[index];
            }
            index++;
        }

        if (index != oldIndex) {
            return numIndex == 1 ? new int[]{index, Integer.parseInt(nums[0]), Integer.parseInt(nums[1])} : new int[]{index, Integer.parseInt(nums[0])};
        }
        else {
            return new int[]{index};
        }
    }

    /**
     * Reads the run after index as one integer. An empty run makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int[] parseNumber(char[] spec, int index) {
        ++index;
        StringBuilder number = new StringBuilder();

        while (index < spec.length && ((spec[index] >= '0' && spec[index] <= '9') || spec[index] == '-')) {
            number.append(spec[index]);
            index++;
        }

        return new int[]{index, Integer.parseInt(number.toString())};
    }
}
