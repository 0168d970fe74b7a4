// Tile quad: texture set 0 places the tile in its face's whole image, set 1 spans the tile.
uniform float horizontalReps;
uniform float verticalReps;
uniform float rowIndex;
uniform float columnIndex;
uniform float angle;

varying vec2 sourceCoord;
varying vec2 tileCoord;

void main() {
    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
    sourceCoord = gl_MultiTexCoord0.st;
    // the tile image may repeat over the quad, shifted by whole cells and turned about its centre
    vec2 repeats = vec2(max(horizontalReps, 1.0), max(verticalReps, 1.0));
    vec2 uv = (gl_MultiTexCoord1.st + vec2(columnIndex, rowIndex)) / repeats - 0.5;
    float c = cos(angle);
    float s = sin(angle);
    tileCoord = vec2(c * uv.x - s * uv.y, s * uv.x + c * uv.y) + 0.5;
}
