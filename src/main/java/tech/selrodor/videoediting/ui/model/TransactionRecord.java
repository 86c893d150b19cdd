/*
 * Gson-mapped record of one transaction. Its five string fields are filled from the JSON keys
 * named in @SerializedName, and it has getters but no setters.
 */
package tech.selrodor.videoediting.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRecord {
    @Expose
    @SerializedName("transaction_type")
    private String transactionType;
    @Expose
    @SerializedName("transaction_status")
    private String transactionStatus;
    @Expose
    @SerializedName("transaction_date")
    private String transactionDate;
    @Expose
    @SerializedName("points")
    private String points;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getPoints() {
        return points;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
