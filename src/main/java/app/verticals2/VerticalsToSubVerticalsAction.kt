/*
 * Directions for moving from the verticals fragment to the sub-verticals fragment, carrying one
 * Vertical under the "vertical" key. getActionId supplies the navigation action, and getArguments
 * packs the Vertical into a Bundle.
 */
package app.verticals2

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.Vertical

import java.io.Serializable

@Suppress("UNCHECKED_CAST","RemoveExplicitTypeArguments","SENSELESS_COMPARISON","USELESS_CAST")
public data class VerticalsToSubVerticalsAction(
  public val vertical: Vertical
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_verticalsFragment_to_subVerticalsFragment

  /**
   * A new Bundle is built on every call.
   */
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored with
    // putParcelable. A type that implements neither makes every call throw.
    if (Parcelable::class.java.isAssignableFrom(Vertical::class.java)) {
      result.putParcelable("vertical", this.vertical as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Vertical::class.java)) {
      result.putSerializable("vertical", this.vertical as Serializable)
    } else {
      throw UnsupportedOperationException(Vertical::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun toString(): String = "ActionVerticalsFragmentToSubVerticalsFragment(vertical=$vertical)"
}
