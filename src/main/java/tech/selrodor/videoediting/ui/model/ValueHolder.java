/*
 * Mutable box for a single string, which stays null until setValue is called.
 */
package tech.selrodor.videoediting.ui.model;

public class ValueHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
