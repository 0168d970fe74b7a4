#version 120
// Point marker colour: selection and highlight brighten it, a target colour tints it; style 1 draws
// discs, style 2 only the points within the marker's box; a disabled marker is dimmed.
uniform float enabled;
uniform float highlight;
uniform float selected;
uniform float opacity;
uniform float hasTarget;
uniform vec4 target;
uniform int style;
uniform int pickable;

varying vec4 color;
varying vec2 boxCoord;

void main() {
    if (style == 1 && length(gl_PointCoord - vec2(0.5)) > 0.5) {
        discard;
    }
    if (style == 2 && (any(lessThan(boxCoord, vec2(0.0))) || any(greaterThan(boxCoord, vec2(1.0))))) {
        discard;
    }
    vec3 c = color.rgb;
    c = mix(c, target.rgb, hasTarget * 0.5);
    c = mix(c, vec3(1.0, 1.0, 0.0), selected);
    c = mix(c, vec3(1.0), highlight * 0.5);
    // a marker that can be picked is drawn at full strength when enabled
    c *= mix(0.4, 1.0, enabled * float(pickable == 1 || enabled > 0.0));
    gl_FragColor = vec4(c, opacity);
}
