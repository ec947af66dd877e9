/*
 * Stand-in for the minified name e.k_2: appcompat's AppCompatActivity, the base of both screens.
 */
package e;

import androidx.appcompat.app.AppCompatActivity;

public class k_2 extends AppCompatActivity {
}
