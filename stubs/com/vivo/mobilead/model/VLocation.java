// Stand-in for vivo's ad SDK location type (not the real SDK).
package com.vivo.mobilead.model;

public class VLocation {
}
