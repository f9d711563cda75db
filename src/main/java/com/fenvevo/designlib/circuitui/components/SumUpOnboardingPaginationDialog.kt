package com.fenvevo.designlib.circuitui.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupOnboardingPaginationBinding
import com.fenvevo.designlib.circuitui.models.OnboardingSlide

/**
 * - toolbar with a close button
 * - pager with content
 * - pagination indicator
 * - footer with buttons for moving back and forth between slides.
 * - pagination adapter to display onboarding screens on every page
 *
 * onboardingSlides list of slides
 * onNextStepButtonClicked method to be called when main button is clicked to navigate to next screen
 * onFinishButtonClicked method to be called when onboarding finishes
 * onDismissDialogClicked method to be called when the toolbar navigation button is pressed to close dialog
 * animate - animate the view
 * cancelable - whether the dialog is cancelable
 */
class SumUpOnboardingPaginationDialog(
    private val onboardingSlides: List<OnboardingSlide>,
    private val onNextStepButtonClicked: (position: Int) -> Unit,
    private val onFinishButtonClicked: () -> Unit,
    private val onDismissDialogClicked: () -> Unit,
    private val animate: Boolean,
    cancelable: Boolean = true
) : DialogFragment() {

    private lateinit var binding: SumupOnboardingPaginationBinding

    /**
     * Lazy because resources need an attached context; reading it at construction would fail.
     */
    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.isTablet) }

    /**
     * Constructor arguments are not saved in the fragment's arguments, so they are lost if the
     * system recreates the fragment; the recreated dialog closes in onCreate.
     */
    init {
        isCancelable = cancelable
    }

    /** Used only by the system to recreate the fragment. */
    constructor() : this(emptyList(), {}, {}, {}, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Returns the same root already given to the dialog in onCreateDialog, which runs first and
     * sets binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is made here rather than in onCreateView because the AlertDialog needs the
        // view when it is built.
        binding = SumupOnboardingPaginationBinding.inflate(LayoutInflater.from(context))
        val theme: Int = if (isTablet) R.style.SumUpRoundedCornersDialog else R.style.SumUpFullScreenDialog
        return AlertDialog.Builder(requireContext(), theme)
            .setView(binding.root)
            .create()
    }

    /***
     * Displays the DialogFragment
     */
    fun show(manager: FragmentManager) {
        // The class name is the tag, so one tag is shared by every instance.
        super.show(manager, SumUpOnboardingPaginationDialog::class.java.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (animate) {
            setupScreenAnimation()
        }
        initUI()
    }

    private fun setupScreenAnimation() {
        dialog?.window?.attributes?.windowAnimations = R.style.SumUpOnboardingDialogAnimation
    }

    private fun initUI() {
        val adapter = SumUpOnboardingPaginationAdapter(requireContext(), onboardingSlides)
        val fadeInAnimation: Animation = AlphaAnimation(0f, 1f)
        binding.apply {
            // Reads slide 0 directly, so an empty slide list throws IndexOutOfBoundsException.
            btnNext.text = onboardingSlides[0].buttonText
            val viewPager: ViewPager = onboardingPager
            viewPager.adapter = adapter
            if (animate) {
                viewPager.animation = fadeInAnimation
            }
            viewPager.addOnPageChangeListener(
                object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        btnNext.text = onboardingSlides[position].buttonText
                        // Not called for the first page on open, so the previous button starts in
                        // the state set by the layout.
                        setPreviousButtonVisibility(position)
                        indicator.selectPage(position, true)
                    }
                }
            )

            // Keeps the indicator in step with the pager; onPageSelected also selects the page
            // explicitly.
            indicator.attachToViewPager(viewPager)
            btnNext.setOnClickListener {
                nextStep()
            }
            btnPrevious.setOnClickListener {
                previousStep()
            }
            toolbar.setNavigationOnClickListener {
                onDismissDialogClicked()
                dismiss()
            }
        }
    }

    private fun previousStep() {
        if (binding.onboardingPager.currentItem > 0) {
            binding.onboardingPager.currentItem = (binding.onboardingPager.currentItem - 1)
        }
    }

    private fun nextStep() {
        val currentPosition = binding.onboardingPager.currentItem
        // Called for every page, the last included, before the finish check.
        onNextStepButtonClicked(currentPosition)
        // On the last page, for example position 2 of 3 slides, this finishes and dismisses
        // instead of advancing.
        if (currentPosition == onboardingSlides.size - 1) {
            onFinishButtonClicked()
            dismiss()
        } else {
            binding.onboardingPager.currentItem = currentPosition + 1
        }
    }

    private fun setPreviousButtonVisibility(position: Int) {
        if (position == 0) {
            // Visibility is set to GONE right away, so this fade is not visible.
            binding.btnPrevious.animate().alpha(0.1f).duration = 1000
            binding.btnPrevious.visibility = View.GONE
            // With the previous button gone, the next button fills the row.
            binding.btnNext.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.btnPrevious.animate().alpha(1f).duration = 1000
            binding.btnPrevious.visibility = View.VISIBLE
            binding.btnNext.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
