package com.meltelio.weiyong;

/**
 * The same camera/gallery choice for the dialog built without a theme (before Honeycomb).
 */
class AvatarSourceFallbackClickListener extends AvatarSourceClickListener {

    AvatarSourceFallbackClickListener(AvatarPickClickListener listener) {
        super(listener);
    }
}
