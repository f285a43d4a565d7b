package jp.alvono.recmusic.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.ui2.WebFragment
import app.viewmodel.ViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import jp.alvono.recmusic.R

/**
 * The app's web view screen on its own (SchemeNavigator.FragmentNavigationHelper's four-argument openWebView): the
 * page of the "url" extra in a web fragment, in a task of its own, so it stays when the screen that opened it ends
 * with its task (the launch screen's FAQ). It closes when the page is left.
 */
class WebViewActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.createForActivity(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        supportFragmentManager.addOnBackStackChangedListener { if (supportFragmentManager.backStackEntryCount == 0) finish() }
        if (savedInstanceState == null) WebFragment.show(this, intent.getStringExtra("url").orEmpty())
    }
}
