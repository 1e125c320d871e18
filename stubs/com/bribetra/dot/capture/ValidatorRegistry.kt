// Stand-in for the capture engine's internal class ValidatorRegistry, which is not in the tree.
// DocumentAutoCaptureController only names the default registry and checks the validators' dependencies itself.
package com.bribetra.dot.capture

interface ValidatorRegistry

class DefaultValidatorRegistry : ValidatorRegistry
