/*
 * Shared activity base; it adds nothing beyond AppCompatActivity.
 */
package app.runner.core;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
