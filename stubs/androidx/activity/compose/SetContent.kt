// Stand-in for activity-compose's setContent: runs the content once.
package androidx.activity.compose

fun androidx.activity.ComponentActivity.setContent(content: () -> Unit) = content()
