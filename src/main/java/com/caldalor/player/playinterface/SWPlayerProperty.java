package com.caldalor.player.playinterface;

import com.caldalor.player.core.SWPlayProperty;

/**
 * The play settings as the app passes them to SWPlayer; SWPlayer copies them into the core's
 * SWPlayProperty.
 */
public class SWPlayerProperty extends SWPlayProperty {
}
