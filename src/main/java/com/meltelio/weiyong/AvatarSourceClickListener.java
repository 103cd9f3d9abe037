/*
 * Acts on the choice made in the avatar source dialog. It starts the camera or the gallery picker
 * for a result under UserModifyActivity's request codes, and that result is delivered to the
 * listener's activity.
 */
package com.meltelio.weiyong;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class AvatarSourceClickListener implements DialogInterface.OnClickListener {

    final AvatarPickClickListener listener;

    AvatarSourceClickListener(AvatarPickClickListener listener) {
        this.listener = listener;
    }

    /**
     * 0 takes a photo with the camera, 1 picks one from the gallery.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            listener.activity.startActivityForResult(intent, UserModifyActivity.REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            listener.activity.startActivityForResult(intent, UserModifyActivity.REQUEST_GALLERY);
        }
    }
}
