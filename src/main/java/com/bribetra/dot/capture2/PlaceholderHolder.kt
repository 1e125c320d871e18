package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.ui.PlaceholderView

class PlaceholderHolder(val view: PlaceholderView)
