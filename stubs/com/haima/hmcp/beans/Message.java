// Stand-in for the Haima cloud-play SDK: the cloud service cannot be reached, so play ends in onError; nothing is streamed.
package com.haima.hmcp.beans;

public class Message {
}
