package network.score;

import android.net.Network;

/**
 * Receives the vendor network-score service's callbacks: a network's score and the preload window.
 */
public interface ScoreCallback {
    void onScoreChange(Network network, int score);

    void onPreLoadChange(boolean enable, int beforeEnter, int beforeExit);
}
