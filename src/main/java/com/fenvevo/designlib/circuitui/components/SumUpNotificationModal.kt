package com.fenvevo.designlib.circuitui.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType

/**
 * @property notificationModalType type of the modal
 * @property imageDrawable can be null if we don't provide it, in that case image is not visible
 * @property titleText text of the title
 * @property descriptionText text of the body, can be null if we don't provide it
 * @property primaryButtonText text to be shown on the main button
 * @property secondaryButtonText text to be shown on the secondary button
 * @property primaryButtonAction onClick for main button
 * @property secondaryButtonAction onClick for secondary button
 */
abstract class SumUpNotificationModal : DialogFragment() {
    abstract val notificationModalType: SumUpNotificationModalType
    abstract val imageDrawable: Drawable?
    abstract val titleText: String?
    abstract val descriptionText: String?
    abstract val primaryButtonText: String?
    abstract val secondaryButtonText: String?
    abstract val primaryButtonAction: SumUpNotificationModalActionListener
    abstract val secondaryButtonAction: SumUpNotificationModalActionListener
    /**
     * set with method <b>setSingleActionModal</b> when using fragment instance
     */
    private var singleActionModal: SingleActionModal? = null

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Picks the layout by modal type; the `when` covers every enum value, so a new type will
        // not compile until it gets a layout here.
        val layout = when (notificationModalType) {
            SumUpNotificationModalType.HORIZONTAL ->
                R.layout.sumup_notification_modal_hotizontal
            SumUpNotificationModalType.VERTICAL ->
                R.layout.sumup_notification_modal_vertical
            SumUpNotificationModalType.HORIZONTAL_DESTRUCTIVE ->
                R.layout.sumup_notification_modal_horizontal_destructive
            SumUpNotificationModalType.VERTICAL_DESTRUCTIVE ->
                R.layout.sumup_notification_modal_vertical_destructive
        }
        // Clears the window background so only the layout's own shape shows, not the default
        // dialog frame around it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before any content is set on the window, which is why it comes before inflation
        // and the return.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)

        // With a null drawable the image view keeps whatever the layout gives it; nothing is
        // hidden here.
        imageDrawable?.let {
            image.setImageDrawable(it)
        }

        title.text = titleText

        descriptionText?.let {
            description.text = it
        } ?: run {
            // This cast assumes the description's parent is a LinearLayout; any other parent
            // throws ClassCastException here.
            val lParam = description.layoutParams as LinearLayout.LayoutParams
            // Zeroing the margins along with GONE leaves no gap where the description would have
            // been.
            lParam.setMargins(0, 0, 0, 0)
            description.layoutParams = lParam
            description.visibility = View.GONE
        }
        primaryButton.text = primaryButtonText
        secondaryButton.text = secondaryButtonText

        // The action runs before dismiss, so the listener still sees the fragment attached.
        primaryButton.setOnClickListener {
            primaryButtonAction.onAction()
            dismiss()
        }

        secondaryButton.setOnClickListener {
            secondaryButtonAction.onAction()
            dismiss()
        }

        // Only applied when setSingleActionModal was called; otherwise both buttons keep the
        // visibility and margins from the layout.
        singleActionModal?.let {
            // keep only primary button visible all margins are set to 0
            if (it == SingleActionModal.PRIMARY) {
                // Zero margins let the one remaining button sit flush, without the spacing meant
                // to separate it from the other.
                val lParam = primaryButton.layoutParams as LinearLayout.LayoutParams
                lParam.setMargins(0, 0, 0, 0)
                primaryButton.layoutParams = lParam
                primaryButton.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.GONE
            }

            // keep only secondary button visible all margins are set to 0
            if (it == SingleActionModal.SECONDARY) {
                val lParam = secondaryButton.layoutParams as LinearLayout.LayoutParams
                lParam.setMargins(0, 0, 0, 0)
                secondaryButton.layoutParams = lParam
                secondaryButton.visibility = View.VISIBLE
            } else {
                secondaryButton.visibility = View.GONE
            }
        }
    }

    /**
     * Method to set the type of modal we want to display
     * when using instance of this class
     *
     * @param singleAction - only one button is visible
     * @return instance of this class
     */
    fun setSingleActionModal(singleAction: SingleActionModal) = this.apply {
        // Read only in onViewCreated, so it must be set before the view is created to take effect.
        singleActionModal = singleAction
    }


}
