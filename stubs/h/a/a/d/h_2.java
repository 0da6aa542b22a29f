// Stand-in for the websocket client's connection handler (known by its shortened name); the stand-in socket never calls it.
package h.a.a.d;

public interface h_2 {
}
