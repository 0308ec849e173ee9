package unnamed;

final class LettersRule extends Validator {

    @Override
    public boolean accepts(@Cw final String value) {
        return isLetters(value);
    }

    @Cw
    @Override
    public String normalize(@Cw final String value) {
        return keepLetters(value);
    }

    @Cw
    @Override
    public String describe() {
        return "";
    }
}
