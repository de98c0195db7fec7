package com.prirero.android.di

/**
 * The activities that can go into picture-in-picture: a video call and a virtual session.
 */
enum class PictureInPictureActivities {
    VideoCall, VirtualSession
}
