/*
 * Supplies fixed log message text as a Kotlin Function0, with the index given at construction
 * choosing which message invoke returns. The serializers in the campaign package create one in
 * their catch blocks and hand it to SdkLogger.LogWriter.log, using indices 19 to 22. Apart from
 * the constructor, invoke is the only member that acts.
 */
package notification;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.LaterDialogFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import database.PushConstants;

import kotlin.jvm.functions.Function0;

import utils.Strings;

public final class MessageProvider implements Function0<Object> {

    /**
     * The only state, and final, so for indices 0 to 22 and the default branch repeated invoke
     * calls return the same literal.
     */
    public final int index;

    public MessageProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // the static field reads below are never used; they only touch the owning classes
        int pushConstant;
        char[] chars;
        // Indices 0 to 22 return string literals; the campaign serializers pass 22 from
        // ActionInfo, 21 from CampaignCondition and ScreenContext, 20 from FrequencyCap and 19
        // from PriorityMeta.
        switch (this.index) {
            case 0:
                return "Core_EventUtils getDataPointJson()";
            case 1:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelper onCreate() Database Created";
            case 2:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelperfailed to port data. FROM V2.";
            case 3:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelper failed to add columns to MESSAGES";
            case 4:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 15";
            case 5:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 17";
            case 6:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 19";
            case 7:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelper addMSGTagIfRequiredInbox()  updating inbox table";
            case 8:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelper portInAppV2ToV3(): InAppV2 table does not exist. Cannot migrate data";
            case 9:
                pushConstant = PushConstants.value;
                return "Core_MoEDatabaseHelper portInAppV2ToV3() ";
            case 10:
                chars = Strings.chars;
                return "Core_MoEUtils hasGifSupport() Glide library not found";
            case 11:
                chars = Strings.chars;
                return "Core_MoEUtils jsonToMap()";
            case 12:
                chars = Strings.chars;
                return "Core_MoEUtilsgetSha1ForString()";
            case 13:
                return "InApp_6.4.1_ViewEngine createInApp() : InApp creation complete, returning created view.";
            case 14:
                return "InApp_6.4.1_ViewEngine handleBackPress() : will set back press handling.";
            case 15:
                return "InApp_6.4.1_ViewEngine onKey() : ";
            case 16:
                return "InApp_6.4.1_ViewEngine styleContainer() : ";
            case 17:
                return "InApp_6.4.1_ViewEngine createImageView() : Image is of gif type, gif dependency not add";
            case 18:
                return "CampaignMetatoJson()";
            case 19:
                return "DeliveryControl toJson()";
            case 20:
                return " toJson()";
            case 21:
                return "Trigger toJson()";
            case 22:
                return "InApp_6.4.0_ResponseParser actionFromJson() ";
            case 23:
                // Indices 23 to 26 delegate to static methods of the fragment classes instead of
                // returning literals, so their text comes from those classes.
                return DatePickerFragment.o();
            case 24:
                return LaterDialogFragment.n();
            case 25:
                return TimePickerFragment.o();
            case 26:
                return TimePickerFragment.n();
            // Every other index, including negative values and anything above 26, falls through to
            // this message, so an out-of-range index still yields text rather than an exception.
            default:
                return "PushBase_6.5.4_NavigationAction writeToParcel()";
        }
    }
}
