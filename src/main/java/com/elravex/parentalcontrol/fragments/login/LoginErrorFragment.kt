/*
 * Shows a login error screen. Its close icon and its try-again button do the same thing: they
 * clear the first code box of the host LoginActivity and navigate back to the login destination.
 */
package com.elravex.parentalcontrol.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.elravex.parentalcontrol.R

import base.BaseFragment
import common.LoginErrorBinding
import app.log.AppLog

class LoginErrorFragment : BaseFragment() {

    private lateinit var binding : LoginErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.debug("newViePagerDebugger", "Class in use : LoginErrorFragment");

        // The cast needs the host to be LoginActivity; any other host throws ClassCastException.
        // Clearing editText1 leaves one box blank, so updateCombinedText will not send the code
        // again until that box is filled.
        binding.ivCross.setOnClickListener {
            (requireActivity() as LoginActivity).binding.editText1.text = null
            findNavController().navigate(R.id.loginFragment)
        }

        binding.btnTryAgain.setOnClickListener {
            (requireActivity() as LoginActivity).binding.editText1.text = null
            findNavController().navigate(R.id.loginFragment)
        }


    }

}
