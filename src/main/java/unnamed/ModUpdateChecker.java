/*
 * Decides at startup whether the mod runs enabled. It draws on a local registry file of versions
 * seen before, a remote update list and a remote blacklist. initialize fills in any missing
 * versions, points registryFile at its fixed location, then lets evaluateStatus combine
 * isRegistered, isUpdateFlagged, isNotBlacklisted and checkJarLocation into the enabled flag. An
 * unregistered version that passes both remote checks and is not flagged for update is added to
 * the registry. An update flag opens the update dialog with the posts line that isUpdateFlagged
 * captured.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ModUpdateChecker implements Toggleable {
    /**
     * Both version fields stay null unless a constructor supplies them; initialize then fills them
     * from the network manager.
     */
    private String modVersion;
    private String mcVersion;
    /**
     * Filled by isRegistered with the entries read so far, so writeRegistry can keep them when it
     * rewrites the file.
     */
    private List<String> registeredVersions;
    private File registryFile;
    /**
     * The first line starting with "posts" that was read before the version line; it stays null
     * when no such line was read.
     */
    private String postsLine;
    /**
     * Set by checkJarLocation and read only for the report that evaluateStatus sends.
     */
    private String jarPath;
    private boolean enabled;

    public ModUpdateChecker(@NotNull String modVersion, @NotNull String mcVersion) {
        this.modVersion = modVersion;
        this.mcVersion = mcVersion;
    }

    public ModUpdateChecker(@NotNull File registryFile, @NotNull String modVersion, @NotNull String mcVersion) {
        this.registryFile = registryFile;
        this.modVersion = modVersion;
        this.mcVersion = mcVersion;
    }

    public ModUpdateChecker() {
    }

    //the last character of the line encodes the flag: 't' or 'f'
    private static boolean parseFlag(@NotNull String line) {
        // An empty line throws StringIndexOutOfBoundsException, and any last character other than
        // 't' or 'f' throws IllegalArgumentException; "abc t" gives true.
        char last = line.charAt(line.length() - 1);
        if (last == 't') {
            return true;
        }
        else if (last == 'f') {
            return false;
        }
        throw new IllegalArgumentException("illegal format");
    }

    private static void clearState() {
        IllegalFrame.showFrame();
    }

    private static String trimJarPath(@NotNull String path) {
        // Cuts everything after ".jar!", then keeps the text from the last Lines.PATH_SEPARATOR
        // onward, separator included; with "/" as the separator, "/a/b/m.jar!/c/D.class" becomes
        // "/m.jar!".
        String jarEnd = ".jar!";
        if (path.contains(jarEnd)) {
            path = path.substring(0, path.indexOf(jarEnd) + jarEnd.length());
        }
        if (path.contains(Lines.PATH_SEPARATOR)) {
            path = path.substring(path.lastIndexOf(Lines.PATH_SEPARATOR));
        }
        return path;
    }

    @Override
    public void initialize() {
        // The versions must be known before evaluateStatus runs, because the registry match and
        // both remote lookups compare against them.
        if (modVersion == null) {
            modVersion = ServiceLocator.getNetworkManager().getFullVersion();
        }
        if (mcVersion == null) {
            mcVersion = ServiceLocator.getNetworkManager().getMcVersion();
        }
        // Always replaces any registryFile given to the constructor.
        withRegistryFile();
        enabled = evaluateStatus();
        StartTrack.send(enabled);
    }

    public ModUpdateChecker withRegistryFile() {
        // The file lies two directories above the UI working directory.
        registryFile = new File(UiTheme.getWorkingDirectory().getParentFile().getParentFile(), "ims.rg");
        return this;
    }

    private boolean evaluateStatus() {
        StringBuilder msg = new StringBuilder(ServiceLocator.getNetworkManager().getFullVersion());
        boolean msgNeeded = false;
        boolean reg = isRegistered();
        boolean od = isUpdateFlagged();
        boolean wl = false;
        boolean on = false;
        msg.append("rg: ").append(reg).append(", od: ").append(od);

        // Starts from the registry result, so a registered version stays enabled without the
        // blacklist or location check.
        this.enabled = reg;
        // When registered, only an update flag triggers the dialog and the report. When
        // unregistered, the result is always reported and is enabled only if both wl and on are
        // true.
        if (reg) {
            if (od) {
                msgNeeded = true;
                notifyPosts();
            }
        }
        else {
            try {
                msgNeeded = true;
                wl = isNotBlacklisted();
                on = checkJarLocation();
                msg.append(", wl: ").append(wl).append(", on: ").append(on);
                this.enabled = wl && on;
                if (enabled) {
                    // A version flagged for update is not written to the registry, so the checks
                    // run again on the next start.
                    if (!od) {
                        writeRegistry();
                    }
                }
                else {
                    clearState();
                }
            }
            catch (Exception e) {
                ServiceLocator.getCacheManager().log(e);
            }
            finally {
                // Runs even after an exception, so an enabled, flagged version still gets the
                // dialog.
                if (od && enabled) {
                    notifyPosts();
                }
            }
        }

        if (msgNeeded) {
            String msgString = msg.toString();
            ServiceLocator.getCacheManager().log(msgString);
            CopyProtectionTrack.send(jarPath, enabled, reg, od, wl, on);
        }
        return enabled;
    }

    public boolean isRegistered() {
        // Returns false when the file is missing or has no "reg" array. Returns true when the file
        // exists but readFile yields nothing, or when the JSON fails to parse (the error is
        // logged). Otherwise it returns true only if an entry equals modVersion, and scanning
        // stops at that entry. A top-level value that is not an object, or a non-string entry,
        // throws ClassCastException, which evaluateStatus does not catch.
        if (registryFile.exists()) {
            Optional<String> optRegCache;
            optRegCache = FileIO.readFile(registryFile);
            if (optRegCache.isPresent()) {
                try {
                    JSONParser parser = new JSONParser();
                    JSONObject rgCache = (JSONObject) parser.parse(optRegCache.get());

                    JSONArray regList = (JSONArray) rgCache.get("reg");
                    if (regList == null) {
                        return false;
                    }

                    registeredVersions = new ArrayList<>(regList.size());
                    Iterator<?> iterator = regList.iterator();
                    while (iterator.hasNext()) {
                        String regVersion = (String) iterator.next();
                        registeredVersions.add(regVersion);
                        if (regVersion.equals(modVersion)) {
                            return true;
                        }
                    }
                    return false;
                }
                catch (ParseException e) {
                    ServiceLocator.getCacheManager().log(e);
                    return true;
                }
            }
            else {
                return true;
            }
        }
        return false;
    }

    public boolean isUpdateFlagged() {
        String url = "https://blockbuilder.example/update" + mcVersion + ".txt";
        // Lines are read until the first one that starts with modVersion, and that line's flag
        // decides the result. Matching is by prefix only, and a "posts" line below the match is
        // never read.
        return PmcUtils.fetchResource(url,
                                      inputStream -> {
                                          BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream));

                                          String line;
                                          while ((line = buffReader.readLine()) != null) {
                                              if (line.startsWith(modVersion)) {
                                                  buffReader.close();
                                                  return parseFlag(line);
                                              }
                                              else if (postsLine == null && line.startsWith("posts")) {
                                                  postsLine = line;
                                              }
                                          }
                                          buffReader.close();

                                          return false;
                                      },
                                      false);
    }

    public boolean isNotBlacklisted() {
        String url = "https://blockbuilder.example/blacklist.txt";
        return PmcUtils.fetchResource(url,
                                      (inputStream) -> {
                                          BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream));

                                          String line;
                                          // Returns false when a line equals modVersion alone or
                                          // the "modVersion MC-mcVersion" form, the same shape as
                                          // getFullVersion; otherwise returns true.
                                          while ((line = buffReader.readLine()) != null) {
                                              if (line.equals(modVersion) || line.equals(modVersion + " MC-" + mcVersion)) {
                                                  buffReader.close();
                                                  inputStream.close();
                                                  return false;
                                              }
                                          }

                                          return true;
                                      },
                                      true);
    }

    private void notifyPosts() {
        StructureProgress.showUpdateButton();
        // postsLine may still be null here when no posts line was read.
        UpdateDialog.setLink(postsLine);
        new UpdateDialog();
    }

    public boolean checkJarLocation() {
        boolean dev = true;
        // Location of the loaded code source; it is cut down to its last path part for jarPath.
        String filePath = ModUpdateChecker.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        jarPath = ModUpdateChecker.trimJarPath(filePath);
        return dev ||
                (filePath.contains(ServiceLocator.getNetworkManager().getModPrefix()) &&
                        filePath.contains(modVersion) &&
                        filePath.contains(mcVersion)
                );
    }

    public void writeRegistry() {
        // Writes {"vers":"1","reg":[...]}, keeping earlier entries and adding modVersion once, and
        // overwrites the file.
        JSONObject rgCache = new JSONObject();
        rgCache.put("vers", "1");

        JSONArray regList = new JSONArray();
        if (registeredVersions != null) {
            regList.addAll(registeredVersions);
        }
        if (!regList.contains(modVersion)) {
            regList.add(modVersion);
        }
        rgCache.put("reg", regList);

        FileIO.write(registryFile, rgCache.toJSONString());
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public String getPostsLine() {
        return postsLine;
    }

    public File getRegistryFile() {
        return registryFile;
    }
}
