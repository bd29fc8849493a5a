package fr.gartebex.app;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Leaves the splash theme that the launcher opens it under.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
