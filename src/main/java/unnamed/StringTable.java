package unnamed;

/**
 * EmulatorCheck's tables: the Build values, SD-card paths and system properties that tell an emulator. Their entries are
 * hidden strings that are not in the tree; the tables stay blank (nothing decoded, no plain text put in their place).
 */
public final class StringTable {
    public static final String[] stringsThree = {};
    public static final String[] stringsFour = {};
    public static final String[] stringsFive = {};
    public static final String[] stringsSevenB = {};
    public static final String[] stringsEight = {};
    public static final String[] stringsNine = {};
    public static final String[] stringsTen = {};
    public static final String[] modelStrings = {};
    public static final String[] sdCardPaths = {};
    public static final TaggedStrings[] keyedPairs = {};
}
