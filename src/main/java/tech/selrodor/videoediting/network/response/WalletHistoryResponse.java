/*
 * Parses one page of wallet transactions. The data array becomes a list of TransactionRecord,
 * while total_records, page_no and total_pages tell the caller where this page sits in the full
 * set.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tech.selrodor.videoediting.ui.model.TransactionRecord;

public class WalletHistoryResponse extends GenericResponse {

    @Expose
    @SerializedName("total_records")
    private int totalRecords;

    @Expose
    @SerializedName("page_no")
    private int pageNo;

    @Expose
    @SerializedName("total_pages")
    private int totalPages;

    @Expose
    @SerializedName("data")
    private ArrayList<TransactionRecord> walletHistoryItem;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public ArrayList<TransactionRecord> getWalletHistoryItem() {
        return walletHistoryItem;
    }
}
