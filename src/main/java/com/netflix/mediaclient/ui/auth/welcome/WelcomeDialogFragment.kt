/*
 * Shows a dialog with a transparent window background whose content comes from ExtLogger, and
 * wires its JSONException view so a tap calls handleWelcomeCta and then dismisses. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated's binding!! relies on that
 * order.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.ExtLogger

class WelcomeDialogFragment : AppCompatDialogFragment() {

    private var viewModel: SdkAuthViewModel? = null

    private var binding: ExtLogger? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExtLogger.JSONException(inflater, container)

       this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The view model is fetched with the host activity as owner, so the click reaches the
        // instance the activity shares; with no activity attached, viewModel stays null and a tap
        // only dismisses.
        this.activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }

        return binding!!.NoConnectionError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.JSONException.setOnClickListener {
            viewModel?.handleWelcomeCta()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the fragment holds no views after they are destroyed.
        binding = null
    }

    companion object {
        val TAG = "WelcomeFragment_TAG"
    }
}
