package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's screens share this base: an AppCompatActivity (result launchers, fragment manager,
 * back dispatcher, layout inflater).
 */
public class BaseActivity extends AppCompatActivity {
}
