// Stand-in for appcompat's AppCompatActivity.
package androidx.appcompat.app

typealias AppCompatActivity = androidx.activity.ComponentActivity
