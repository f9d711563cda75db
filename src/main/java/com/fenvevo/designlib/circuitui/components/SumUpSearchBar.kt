/*
 * Wraps a search text field with back and clear icons inflated from a layout. Construction reads
 * the hint attribute, installs a default clear action and a watcher that shows the clear icon only
 * while the text is non-empty. Callers then attach their own back, search and clear callbacks, and
 * each later call replaces the earlier listener on that view.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.R

class SumUpSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val searchView by lazy {
        findViewById<AppCompatEditText>(R.id.edit_search)
    }

    private val backView by lazy {
        findViewById<AppCompatImageView>(R.id.iv_back)
    }

    private val clearView by lazy {
        findViewById<AppCompatImageView>(R.id.iv_clear)
    }

    init {
        inflate(context, R.layout.sumup_search_bar, this)

        val t = context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpSearchBar, defStyleAttr, 0)
        try {
            // Runs after inflate so the lazily found views exist; the attributes are recycled even
            // if setup throws.
            setupSearchView(t)
        } finally {
            t.recycle()
        }
    }

    private fun setupSearchView(t: TypedArray) {
        searchView.hint = t.getString(R.styleable.SumUpSearchBar_sumupHint)
        setOnClearClickedListener()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves the clear icon's visibility unchanged.
                if (s != null) {
                    clearView.isVisible = s.isNotEmpty()
                }
            }
        })
    }

    fun setOnBackClickedListener(listener: () -> Unit) {
        backView.setOnClickListener { listener() }
    }

    fun setOnSearchClickedListener(listener: () -> Unit = {}) {
        // Only the keyboard's search action runs the listener and is consumed, even with the empty
        // default callback; other actions return false and get default handling.
        searchView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                   listener()
                    true
                }
                else -> false
            }
        }
    }

    fun setOnClearClickedListener(listener: () -> Unit = {}) {
        clearView.setOnClickListener {
            // Text is cleared before the callback, so the listener sees an empty field and the
            // watcher has already hidden the clear icon.
            searchView.text?.clear()
            listener()
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        searchView.addTextChangedListener(textWatcher)
    }
}
