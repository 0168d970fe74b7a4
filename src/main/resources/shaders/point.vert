#version 120
// Point marker: its size follows the point size, the scale and the screen's pixel ratio; depth pulls it towards the eye.
uniform float pointSize;
uniform float scale;
uniform float pixelRatio;
uniform float screenWidth;
uniform float screenHeight;
uniform float width;
uniform float height;
uniform float depth;
uniform ivec2 position;

varying vec4 color;
varying vec2 boxCoord;

void main() {
    gl_Position = ftransform();
    gl_Position.z -= depth * 0.001 * gl_Position.w;
    gl_PointSize = pointSize * max(scale, 0.0) * pixelRatio;
    color = gl_Color;
    // where the point lies in the marker's box (position, width, height: pixels), 0 to 1 inside it
    vec2 pixel = (gl_Position.xy / gl_Position.w * 0.5 + 0.5) * vec2(screenWidth, screenHeight);
    boxCoord = (pixel - vec2(position)) / max(vec2(width, height), vec2(1.0));
}
