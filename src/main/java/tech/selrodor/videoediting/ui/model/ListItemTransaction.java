/*
 * Row (type code 16) wrapping one TransactionRecord, which stays null until setTransaction is
 * called.
 */
package tech.selrodor.videoediting.ui.model;

public class ListItemTransaction implements ListItemType {
    private TransactionRecord transaction;

    @Override
    public int getType() {
        return 16;
    }

    public TransactionRecord getTransaction() {
        return transaction;
    }

    public void setTransaction(TransactionRecord transaction) {
        this.transaction = transaction;
    }
}
