/*
 * Shows the update title and text that the version check saved to preferences. The update button
 * opens the store URI that the market builds for the running package. The close button is passed
 * on to the host activity if it implements Listener.
 */
package ru.pelrorex.modules.core.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.entities.AppMarket

/** Tells that this version is no longer supported and leads to the app's store page. */
class UpdateVersionFragment : BaseFragment(R.layout.fragment_update_version) {

    interface Listener {
        fun onCloseButtonClick()
    }

    @Inject
    lateinit var appMarket: AppMarket

    override fun inject(injector: Injector) {
        injector.component<CoreComponent>().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title)!!.text = preferences.titleUpdate
        view.findViewById<TextView>(R.id.text)!!.text = preferences.textUpdate
        view.findViewById<View>(R.id.button_update)!!.setOnClickListener {
            // The URI is built from the running package name, so each build opens its own store
            // page.
            startActivity(Intent(Intent.ACTION_VIEW, appMarket.appUri(requireContext().packageName)))
        }
        // Close does nothing when the host activity does not implement Listener.
        view.findViewById<View>(R.id.button_close)!!.setOnClickListener {
            (activity as? Listener)?.onCloseButtonClick()
        }
    }
}
