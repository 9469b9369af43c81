// Stand-in for androidx.activity's ComponentActivity: an Activity with a lifecycle.
package androidx.activity

open class ComponentActivity : android.app.Activity(), androidx.lifecycle.LifecycleOwner {
    override val lifecycle = androidx.lifecycle.LifecycleRegistry(this)
}
