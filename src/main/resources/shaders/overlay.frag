// Draws the layer's image (unit 0) at an opacity, lit from a light at an elevation (degrees, below the
// horizon when negative); texels less opaque than the threshold are left out.
uniform sampler2D texture0;
uniform float opacity;
uniform float threshold;
uniform float elevation;

varying vec2 texCoord;
varying vec3 normal;

void main() {
    vec4 color = texture2D(texture0, texCoord);
    if (color.a < threshold) {
        discard;
    }
    float e = radians(elevation);
    vec3 light = vec3(0.0, sin(-e), cos(e));
    float shade = 0.5 + 0.5 * abs(dot(normalize(normal), light));
    gl_FragColor = vec4(color.rgb * shade, color.a * opacity);
}
