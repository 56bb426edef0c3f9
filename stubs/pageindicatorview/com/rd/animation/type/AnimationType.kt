// Stand-in for PageIndicatorView's animation types (com.romandanylyk:pageindicatorview, not
// served): the default and the one the app picks. The stand-in view keeps it and does not animate.
package com.rd.animation.type

enum class AnimationType { NONE, WORM }
