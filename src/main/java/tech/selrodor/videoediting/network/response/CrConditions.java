/*
 * Gson model holding an intro text and an eligibility list of strings, read from the "data" object
 * of CRConditionDataResponse; either field stays null if its key is absent.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CrConditions {
    @SerializedName("intro")
    private String intro;
    @SerializedName("eligibility")
    private ArrayList<String> eligibility;


    public ArrayList<String> getEligibility() {
        return eligibility;
    }

    public String getIntro() {
        return intro;
    }
}
