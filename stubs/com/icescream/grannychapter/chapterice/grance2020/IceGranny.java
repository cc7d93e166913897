// Stand-in for the game's own activity, an engine's, which is not part of this project.
package com.icescream.grannychapter.chapterice.grance2020;

import android.app.Activity;

public class IceGranny extends Activity {
}
