// Stand-in for the game engine's activity under its older (Airplay) name; see LoaderActivity.
package com.ideaworks3d.airplay;

import com.ideaworks3d.marmalade.LoaderActivity;

public class AirplayActivity extends LoaderActivity {
}
