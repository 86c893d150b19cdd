/*
 * Holds a single category id, set by setCategoryId and written to the body under the JSON key
 * cat_id.
 */
package tech.selrodor.videoediting.network.request;

import com.google.gson.annotations.SerializedName;

public class FaqRequest extends GenericRequest {


    @SerializedName("cat_id")
    private String categoryId;

    public void setCategoryId(final String categoryId){
    	this.categoryId=categoryId;
    }


}
