/*
 * Holds integer new-item counts per category, each starting at 0, and renders them as name:value
 * lines.
 */
package com.syvonix.push.bean.result;

public class LetterCategoryNewSize {
    public int ALL = 0;

    public int FRAUD = 0;
    /**
     * 运营消息
     */
    public int OPERATION = 0;

    public int MINI_APP = 0;
    /**
     * 推广消息
     */
    public int PROMOTION = 0;
    public  int TRANSACTION = 0;
    public int MARKETING = 0;

    @Override
    public String toString() {
        // Writes six counts, each line ending in a newline. MARKETING does not appear in the
        // output.
        return "ALL:" + ALL + "\n"
                + "FRAUD:" + FRAUD + "\n"
                + "OPERATION:" + OPERATION + "\n"
                + "MINI_APP:" + MINI_APP + "\n"
                + "PROMOTION:" + PROMOTION + "\n"
                + "TRANSACTION:" + TRANSACTION + "\n";
    }
}
