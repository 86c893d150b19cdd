/*
 * FAQ row (type code 11) holding one Faq and whether it is shown expanded. expanded starts false
 * and changes only through setExpanded.
 */
package tech.selrodor.videoediting.ui.model;

import tech.selrodor.videoediting.network.response.Faq;

public class ListItemFaq implements ListItemType {

    private Faq faq;
    private boolean expanded;

    public ListItemFaq(Faq faq) {
        this.faq = faq;
    }

    public Faq getFaq() {
        return faq;
    }

    @Override
    public int getType() {
        return 11;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
