package com.bribetra.dot.facecapture

class ChallengeListener() : FrameFilter {

    // Challenges are ignored.
    override fun onChallenge(challenge: FrameFilter.Challenge) {
    }

}
