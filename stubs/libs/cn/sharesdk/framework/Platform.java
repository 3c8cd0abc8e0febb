package cn.sharesdk.framework;

/**
 * Stand-in for the ShareSDK platform type (cn.sharesdk.framework), which no registry in reach
 * serves: the share target named in PlatformActionListener callbacks.
 */
public class Platform {
    /** The action code the share callbacks report. */
    public static final int ACTION_SHARE = 1;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    /** The platform's NAME, or null when none was chosen. */
    public String getName() {
        return name;
    }
}
