/*
 * Declares three accessors for optional text values, each allowed to return null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface TextSource {
    @Nullable
    public String getFirstText();

    @Nullable
    public String getSecondText();

    @Nullable
    public String getThirdText();
}
