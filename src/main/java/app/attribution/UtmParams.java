/*
 * Holds UTM-style attribution strings plus a map of extra key/value pairs, with value-based
 * equality. Every string field may be null; equals and hashCode treat two nulls as equal and
 * compare extras as a map, while toString prints every field.
 */
package app.attribution;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class UtmParams {
    @Nullable
    public String source;
    @Nullable
    public String medium;
    @Nullable
    public String campaignName;
    @Nullable
    public String campaignId;
    @Nullable
    public String content;
    /**
     * Unlike the strings, this must be non-null, because equals, hashCode and toString call it
     * directly; the no-argument constructor starts it as an empty map.
     */
    public HashMap<String, String> extras;
    @Nullable
    public String term;
    @Nullable
    public String sourceUrl;


    /**
     * Stores each argument as given, including the extras map reference, so later changes to that
     * map show through this object.
     */
    public UtmParams(@Nullable String source, @Nullable String medium, 
    @Nullable String campaignName, @Nullable String campaignId, 
    @Nullable String content, @Nullable String term, @Nullable String sourceUrl, 
    HashMap<String, String> extras) {
        this.source = source;
        this.medium = medium;
        this.campaignName = campaignName;
        this.campaignId = campaignId;
        this.content = content;
        this.term = term;
        this.sourceUrl = sourceUrl;
        this.extras = extras;
    }

    /**
     * Leaves every string field null and starts with an empty extras map.
     */
    public UtmParams() {
        this.extras = new HashMap();
    }

    // sourceUrl is not part of equality.
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof; the class is final, so this only
        // rejects objects of other types.
        if (this.getClass() != other.getClass()) {
            return false;
        }
        UtmParams otherUtm = (UtmParams) other;
        
        // A string field matches when both sides are null or equals() holds; for example, a null
        // source on one side and "x" on the other returns false.
        if (this.source != null ? !this.source.equals(otherUtm.source) : otherUtm.source != null) {
            return false;
        } 
        
        if (this.medium != null ? !this.medium.equals(otherUtm.medium) : otherUtm.medium != null) {
            return false; 
        }
        
        if (this.campaignName != null ? !this.campaignName.equals(otherUtm.campaignName) : otherUtm.campaignName != null) {
            return false; 
        }
        
        if (this.campaignId != null ? !this.campaignId.equals(otherUtm.campaignId) : otherUtm.campaignId != null) {
            return false; 
        }
        
        if (this.content != null ? !this.content.equals(otherUtm.content) : otherUtm.content != null) {
            return false; 
        }
        
        if (this.term != null ? !this.term.equals(otherUtm.term) : otherUtm.term != null) {
            return false; 
        }
        
        // Map equality: the same keys mapped to equal values, regardless of insertion order.
        if (!this.extras.equals(otherUtm.extras)) {
            return false; 
        }
        return true;
    }
    
    // Uses the same fields as equals, so sourceUrl is left out.
    @Override
    public final int hashCode() {
        // Null fields contribute 0 and each step multiplies by 31, so objects that are equal under
        // equals get equal hash codes.
        int result = this.source != null ? this.source.hashCode() : 0;
        result = 31 * result + (this.medium != null ? this.medium.hashCode() : 0);
        result = 31 * result + (this.campaignName != null ? this.campaignName.hashCode() : 0);
        result = 31 * result + (this.campaignId != null ? this.campaignId.hashCode() : 0);
        result = 31 * result + (this.content != null ? this.content.hashCode() : 0);
        result = 31 * result + (this.term != null ? this.term.hashCode() : 0);
        result = 31 * result + this.extras.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Null fields print as the word null inside the quotes, as in source : 'null'; extras is
        // printed without quotes using the map's own toString.
        StringBuilder builder = new StringBuilder("{source : '");
        builder.append(this.source)
        .append("'")
        .append(", medium : '")
        .append(this.medium)
        .append("'")
        .append(", campaignName : '")
        .append(this.campaignName)
        .append("'")
        .append(", campaignId : '")
        .append(this.campaignId)
        .append("'")
        .append(", sourceUrl : '")
        .append(this.sourceUrl)
        .append("'")
        .append(", content : '").append(this.content)
        .append("'")
        .append(", term : '")
        .append(this.term)
        .append("'")
        .append(", extras : ")
        .append(this.extras.toString())
        .append("}");

        return builder.toString();
    }
}
