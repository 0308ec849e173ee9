// Stands in for Forge's event base class.
package net.minecraftforge.eventbus.api;

/**
 * No cancel or result support, unlike Forge's Event.
 */
public class Event {
}
