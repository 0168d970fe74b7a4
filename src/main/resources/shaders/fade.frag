// Fades from the face's whole image (unit 0) to the tile's own image (unit 1) as progress goes from 0 to 1.
uniform sampler2D texture0;
uniform sampler2D texture1;
uniform float progress;

varying vec2 sourceCoord;
varying vec2 tileCoord;

void main() {
    vec4 base = texture2D(texture0, sourceCoord);
    vec4 tile = texture2D(texture1, tileCoord);
    gl_FragColor = mix(base, tile, progress * tile.a);
}
