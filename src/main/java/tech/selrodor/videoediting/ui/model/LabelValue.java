/*
 * Mutable label and value string pair with an int count. The strings start null and count starts
 * at 0 until their setters run.
 */
package tech.selrodor.videoediting.ui.model;

public class LabelValue {
    /**
     * These three fields have package access, so classes in this package can read or write them
     * without the setters.
     */
    String label;
    String value;
    int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
