// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation with no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
