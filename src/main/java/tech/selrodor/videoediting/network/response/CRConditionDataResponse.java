/*
 * Gson model for a response whose "data" object is parsed into a CrConditions, read through
 * getCrConditions alongside the GenericResponse fields.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class CRConditionDataResponse extends GenericResponse {

    @SerializedName("data")
    private CrConditions mCrConditions;

    public CrConditions getCrConditions() {
        return mCrConditions;
    }

}
